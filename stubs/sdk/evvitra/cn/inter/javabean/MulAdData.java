// Stand-in for the evvitra ad aggregator's MulAdData: the ad networks configured for one slot.
package evvitra.cn.inter.javabean;

import java.util.List;

public class MulAdData {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String slotid;
        private String sdkid;
        private String sdkname;
        private List<String> req_tracking;
        private List<String> resp_tracking;
        private List<String> imp_tracking;
        private List<String> clk_tracking;

        public String getAppid() {
            return appid;
        }

        public String getSlotid() {
            return slotid;
        }

        public String getSdkid() {
            return sdkid;
        }

        public String getSdkname() {
            return sdkname;
        }

        public List<String> getReq_tracking() {
            return req_tracking;
        }

        public List<String> getResp_tracking() {
            return resp_tracking;
        }

        public List<String> getImp_tracking() {
            return imp_tracking;
        }

        public List<String> getClk_tracking() {
            return clk_tracking;
        }
    }
}
