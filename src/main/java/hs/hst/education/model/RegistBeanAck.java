/*
 * Registration reply that adds HttpCenter and service start and stop strings, and toString appends
 * all three after the base fields.
 */
package hs.hst.education.model;

public class RegistBeanAck extends BaseAck {

	public String HttpCenter;

	public String ServiceStart;

	public String ServiceStop;

	@Override
	public String toString() {
		return super.toString() + "RegistBeanAck [HttpCenter=" + HttpCenter + ", ServiceStart=" + ServiceStart
				+ ", ServiceStop=" + ServiceStop + "]";
	}

}
