// Stand-in for the ZIM face SDK (not served): the verification protocol that the server hands over, parsed from JSON.
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimInitGwResponse {
}
