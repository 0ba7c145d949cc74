/*
 * Mutable record of which network transports are usable. The copy constructor takes a snapshot of
 * all four flags.
 */
package common;

public class TransportAvailability {

    /**
     * All flags start false, so a new instance reports no transport as available.
     */
    private boolean mobilePref = false;
    private boolean bt = false;
    private boolean wifiEth = false;
    private boolean wifiEthMobile = false;

    public TransportAvailability() {
    }

    public boolean isBt() {
        return bt;
    }

    public boolean isMobilePref() {
        return mobilePref;
    }

    /**
     * Maps transport names to flags: "cloud" reads wifiEthMobile, "inet" reads wifiEth and "bt"
     * reads bt. Any other name, including null, gives false, and mobilePref is never consulted
     * here.
     */
    public boolean isAvailable(String transport) {
        if ("cloud".equals(transport)) {
            return isWifiEthMobile();
        } else if ("inet".equals(transport)) {
            return isWifiEth();
        } else if ("bt".equals(transport)) {
            return isBt();
        }
        return false;
    }

    public boolean isWifiEth() {
        return wifiEth;
    }

    public boolean isWifiEthMobile() {
        return wifiEthMobile;
    }

    public void setBt(boolean bt) {
        this.bt = bt;
    }

    public void setMobilePref(boolean mobilePref) {
        this.mobilePref = mobilePref;
    }

    public void setWifiEth(boolean wifiEth) {
        this.wifiEth = wifiEth;
    }

    public void setWifiEthMobile(boolean wifiEthMobile) {
        this.wifiEthMobile = wifiEthMobile;
    }

    @Override
    public String toString() {
        return
                "WifiEth = " + this.isWifiEth() +
                        " WifiEthMobile = " + this.isWifiEthMobile() +
                        " BT = " + this.isBt() +
                        " MobilePref = " + this.isMobilePref();
    }

    /**
     * Copies all four flags field by field. A null argument throws NullPointerException.
     */
    public TransportAvailability(TransportAvailability transportInfo) {
        this.mobilePref = transportInfo.mobilePref;
        this.bt = transportInfo.bt;
        this.wifiEth = transportInfo.wifiEth;
        this.wifiEthMobile = transportInfo.wifiEthMobile;
    }
}
