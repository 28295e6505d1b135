// stand-in for the host's downloaded-package installer: no package is downloaded here, so there is nothing to install.
package ctrip.android.pkg;

public class PackageInstallManager {
    public static boolean installPackageForProduct(String productName) {
        return false;
    }
}
