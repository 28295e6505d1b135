/*
 * Upload channel that only forwards the service manager to its JSON channel superclass and changes
 * no behaviour.
 */
package com.alipay.zoloz.toyger.upload;

import com.alipay.mobile.security.bio.service.BioServiceManager;

public class UploadChannelByPb extends UploadChannelByJson {

    public UploadChannelByPb(BioServiceManager bioServiceManager) {
        super(bioServiceManager);
    }

}
