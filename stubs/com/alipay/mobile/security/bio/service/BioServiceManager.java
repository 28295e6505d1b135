// Stand-in for the ZIM face SDK (not served): its service manager, handed to the upload channels.
package com.alipay.mobile.security.bio.service;

public class BioServiceManager {
}
