package kd.bos.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DataStore;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Stand-in for the platform's host: {@code main(port, seedFile...)} loads seed records
 * ({@code {"entity": [{field: value}]}}) into the store, then serves on 127.0.0.1
 * {@code POST /openapi/{save|query}/{name}} (the body's members bound to the controller method's
 * parameters by name, then validated) and {@code POST /mservice/{app}/{service}/{method}} (a JSON
 * array of arguments, through {@link DispatchServiceHelper}) and {@code POST /upgrade/{dbKey}/{upgrade class name}} (the
 * body as the deploy's SQL, then the upgrade step).
 */
public class PlatformHost {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    static {
        SerializeConfig.getGlobalInstance().put(DynamicObject.class,
                (serializer, object, fieldName, fieldType, features) -> serializer.write(DataStore.valuesOf((DynamicObject) object)));
    }

    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) {
            loadSeed(Files.readString(Paths.get(args[i]), StandardCharsets.UTF_8));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", PlatformHost::handle);
        server.start();
        System.err.println("host listening on 127.0.0.1:" + args[0]);
    }

    /** Stores the records of a seed, {"entity": [{field: value}]}. */
    public static void loadSeed(String json) {
        JSONObject seed = JSON.parseObject(json);
        seed.forEach((entity, records) -> {
            HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
            for (Object record : (JSONArray) records) {
                DynamicObject obj = helper.generateEmptyDynamicObject();
                ((JSONObject) record).forEach(obj::set);
                helper.saveOne(obj);
            }
        });
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+", "").split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object answer;
        try {
            String user = exchange.getRequestHeaders().getFirst("X-User-Id");
            RequestContext.get().setCurrUserId(user == null ? 0L : Long.parseLong(user.trim()));
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = CustomApiResult.fail("405", "POST only");
            } else if (path.length == 3 && "openapi".equals(path[0])) {
                answer = openApi("/openapi/" + path[1], path[2], body);
            } else if (path.length == 4 && "mservice".equals(path[0])) {
                answer = microService(path[1], path[2], path[3], body);
            } else if (path.length == 3 && "upgrade".equals(path[0])) {
                answer = upgrade(path[1], path[2], body);
            } else {
                status = 404;
                answer = CustomApiResult.fail("404", "no such path");
            }
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            cause.printStackTrace();
            status = 500;
            answer = CustomApiResult.fail("500", cause.getClass().getSimpleName() + ": " + cause.getMessage());
        }
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.WriteDateUseDateFormat,
                SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteNonStringKeyAsString).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Calls the OpenAPI controller method mapped to the path with the body's members. */
    public static Object openApi(String mapping, String name, String body) throws ReflectiveOperationException {
        JSONObject json = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
        for (Class<?> clazz : controllers()) {
            ApiMapping apiMapping = clazz.getAnnotation(ApiMapping.class);
            if (apiMapping == null || !mapping.equals(apiMapping.value())) {
                continue;
            }
            for (Method method : clazz.getMethods()) {
                ApiPostMapping post = method.getAnnotation(ApiPostMapping.class);
                if (post == null || !name.equals(post.value())) {
                    continue;
                }
                Object controller = clazz.getDeclaredConstructor().newInstance();
                Parameter[] parameters = method.getParameters();
                Object[] args = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    args[i] = json.getObject(parameters[i].getName(), parameters[i].getParameterizedType());
                }
                Set<ConstraintViolation<Object>> violations = VALIDATOR.forExecutables().validateParameters(controller, method, args);
                if (!violations.isEmpty()) {
                    return CustomApiResult.fail("400", violations.stream()
                            .map(v -> v.getPropertyPath() + " " + v.getMessage()).sorted().collect(Collectors.joining("; ")));
                }
                return method.invoke(controller, args);
            }
        }
        return CustomApiResult.fail("404", "no OpenAPI " + mapping + "/" + name);
    }

    /**
     * The platform's upgrade: runs the deploy's SQL (the body, if any) on route dbKey, then the named upgrade step after
     * it, with version and iteration "1" and the SQL file name "deploy.sql".
     */
    public static UpgradeResult upgrade(String dbKey, String className, String sql) throws ReflectiveOperationException {
        if (!sql.isBlank()) {
            DB.executeScript(new DBRoute(dbKey), sql);
        }
        IUpgradeService step = (IUpgradeService) Class.forName(className).getDeclaredConstructor().newInstance();
        return step.afterExecuteSqlWithResult("1", "1", dbKey, "deploy.sql");
    }

    /** Calls a registered micro-service with a JSON array of arguments, converted to its parameter types. */
    public static Object microService(String app, String service, String methodName, String body) {
        JSONArray json = body.isBlank() ? new JSONArray() : JSON.parseArray(body);
        Object target = DispatchServiceHelper.getService(app, service);
        RuntimeException failure = null;
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterCount() != json.size() || method.isBridge()) {
                continue;
            }
            Type[] types = method.getGenericParameterTypes();
            Object[] args = new Object[types.length];
            try {
                for (int i = 0; i < types.length; i++) {
                    args[i] = json.getObject(i, types[i]);
                }
            } catch (RuntimeException e) {
                failure = e;
                continue;
            }
            return DispatchServiceHelper.invokeBizService("hrmp", app, service, methodName, args);
        }
        throw failure != null ? failure : new IllegalArgumentException("no method " + methodName + " with " + json.size() + " arguments");
    }

    private static List<Class<?>> controllers() {
        List<Class<?>> found = new ArrayList<>();
        try {
            Enumeration<URL> roots = PlatformHost.class.getClassLoader().getResources("kd");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                Path base = Paths.get(root.toURI()).getParent();
                try (Stream<Path> files = Files.walk(base.resolve("kd"))) {
                    for (Path file : files.filter(f -> f.toString().endsWith("Controller.class")).collect(Collectors.toList())) {
                        String className = base.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                        Class<?> clazz = Class.forName(className, false, PlatformHost.class.getClassLoader());
                        if (clazz.isAnnotationPresent(ApiController.class)) {
                            found.add(clazz);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** Micro-service arguments of type DynamicObjectCollection: a JSON array of field maps, as objects without a type. */
    private static final boolean COLLECTION_ARGUMENTS = registerCollectionArguments();

    private static boolean registerCollectionArguments() {
        ParserConfig.getGlobalInstance().putDeserializer(DynamicObjectCollection.class, new ObjectDeserializer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                DynamicObjectCollection collection = new DynamicObjectCollection(null, null);
                for (Object item : (JSONArray) parser.parse()) {
                    DynamicObject obj = new DynamicObject(null);
                    ((JSONObject) item).forEach(obj::set);
                    collection.add(obj);
                }
                return (T) collection;
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACKET;
            }
        });
        return true;
    }
}
