/*
 * A certificate exception that carries a message for the user. The no-argument form supplies a
 * default message asking the user to switch networks and retry.
 */
package ctrip.android.train.net;

import java.security.cert.CertificateException;

/**
 * 
 * 描述：安全证书异常提示
 *
 */
public class SYCertificateException extends CertificateException {
	private static final long serialVersionUID = -7434348731171853881L;

	public SYCertificateException(String tips) {
		super(tips);
	}

	public SYCertificateException() {
		this("您的网络不安全,请更换网络重试!");
	}

	public SYCertificateException(String tips, Throwable e) {
		super(tips, e);
	}

}
