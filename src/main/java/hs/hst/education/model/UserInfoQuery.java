/*
 * Query request that names the user whose profile is wanted.
 */
package hs.hst.education.model;

/**
 * 用户信息查询
 */
public class UserInfoQuery {

	public String Name;

}
