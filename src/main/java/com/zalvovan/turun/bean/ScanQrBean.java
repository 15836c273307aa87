package com.zalvovan.turun.bean;

import java.io.Serializable;

/**
 * Reply for a scanned device QR code. It travels to the result screens as the "sqb" extra.
 * data.deviceType names the device and decides the screen:
 * <ul>
 * <li>"vending": a drink machine; on status 0 the order is in deviceDataBean and is paid in
 * VendingPayActivity;</li>
 * <li>"lockerPlus": a locker device; on status 0 data.data is its deviceId and the lockers are
 * taken and opened in ScanQrLockerActivity;</li>
 * <li>"run", "vr", "et", "sr": an exercise machine the user is logged in on; "scanCode": a check-in;
 * "": not a known code; any other type: a door, opened on status 0, with data.data the code to
 * type in if it stays shut.</li>
 * </ul>
 * These, and every failed scan (msg tells why), are shown by ScanQrDataShowActivity.
 */
public class ScanQrBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String deviceType;
        private String data;
        private DeviceDataBean deviceDataBean;

        public String getDeviceType() {
            return deviceType;
        }

        public String getData() {
            return data;
        }

        public DeviceDataBean getDeviceDataBean() {
            return deviceDataBean;
        }

        /**
         * A vending order: the machine, the drink, its price in yuan, the count and the trade number.
         */
        public static class DeviceDataBean implements Serializable {

            private String deviceId;
            private String drinkName;
            private float drinkPrice;
            private int num;
            private String outTradeNo;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDrinkName() {
                return drinkName;
            }

            public float getDrinkPrice() {
                return drinkPrice;
            }

            public int getNum() {
                return num;
            }

            public String getOutTradeNo() {
                return outTradeNo;
            }
        }
    }
}
