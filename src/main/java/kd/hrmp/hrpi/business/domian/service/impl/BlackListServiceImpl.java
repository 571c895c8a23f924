package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.business.domian.service.BlackListService;

/**
 * 黑名单领域服务实现
 */
public class BlackListServiceImpl implements BlackListService {

    @Override
    public List<Map<String, Object>> queryBlackListByPid(Long id, String idType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Map<String, Object>> queryBlackListByContactNum(String name, String contactType, String contactNumber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Map<String, Object>> queryBlackListByCardInfo(String name, Long cardId, String cardNum) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> newBlackListForSysPerson(List<Map<String, Object>> paramList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> newBlackList(List<Map<String, Object>> paramList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> editBlackList(List<Map<String, Object>> paramList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> deleteBlackList(Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> getBlacklistInfo(Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }
}
