/*
 * Login reply that adds service start and stop strings, HttpCenter and a product list to the base
 * error fields. The constructor creates Product as an empty list, and toString appends all four
 * after the base fields.
 */
package hs.hst.education.model;

import java.util.ArrayList;
import java.util.List;

public class LoginBeanAck extends BaseAck {

	public String ServiceStop;

	public String ServiceStart;

	public String HttpCenter;

	public List Product;

	public LoginBeanAck() {
		super();
		Product = new ArrayList();
	}

	@Override
	public String toString() {
		return super.toString() + "LoginBeanAck [ServiceStop=" + ServiceStop
				+ ", ServiceStart=" + ServiceStart + ", HttpCenter="
				+ HttpCenter + ", Product=" + Product + "]";
	}

}
