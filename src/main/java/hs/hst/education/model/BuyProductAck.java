package hs.hst.education.model;

/**
 * 邀请码购买的产品返回的信息，只要包含反馈信息就可以了
 */

public class BuyProductAck extends BaseAck {
}
