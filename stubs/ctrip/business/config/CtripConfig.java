// Stand-in for the host's build config: its version, production environment.
package ctrip.business.config;

public class CtripConfig {
    public static String VERSION = "8.0";

    public enum EnvType {
        PRD, FAT, UAT
    }

    public static EnvType getEnv() {
        return EnvType.PRD;
    }
}
