package hs.hst.education.model;

/**
 * 修改用户信息返回判断bean
 */

public class ModifiUserInfoAck extends BaseAck {
}
