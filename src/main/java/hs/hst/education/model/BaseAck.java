/*
 * Base of every reply type here; subclasses put its toString output in front of their own.
 */
package hs.hst.education.model;

/**
 * 返回信息bean，所有返回反馈数据都包含这两个字段
 */
public class BaseAck {
	public String ErrorId;
	public String ErrorInfo;
	
	@Override
	public String toString() {
		return "BaseAck [ErrorId=" + ErrorId + ", ErrorInfo=" + ErrorInfo
				+ "]";
	}
	
}
