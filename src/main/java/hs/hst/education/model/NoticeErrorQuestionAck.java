package hs.hst.education.model;

/***
 * 用户提交题目有误返回信息
 */
public class NoticeErrorQuestionAck extends BaseAck {

}
