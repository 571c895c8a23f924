CREATE TABLE IF NOT EXISTS t_hrpi_erfiletype (
    fid BIGINT NOT NULL PRIMARY KEY,
    flaborreltypeid BIGINT DEFAULT 0 NOT NULL
);
CREATE TABLE IF NOT EXISTS t_hrpi_erfilelabtype (
    fpkid BIGINT NOT NULL PRIMARY KEY,
    fid BIGINT NOT NULL,
    fbasedataid BIGINT NOT NULL
);
