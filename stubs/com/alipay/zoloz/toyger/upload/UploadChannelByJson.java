// Stand-in for the ZIM face SDK (not served): the channel that uploads face data; there is no face service to upload to.
package com.alipay.zoloz.toyger.upload;

import com.alipay.mobile.security.bio.service.BioServiceManager;

public class UploadChannelByJson {
    protected final BioServiceManager bioServiceManager;

    public UploadChannelByJson(BioServiceManager bioServiceManager) {
        this.bioServiceManager = bioServiceManager;
    }
}
