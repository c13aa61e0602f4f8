/*
 * A plain holder with one nested DataBean of three strings, read and written either directly or
 * through the getters and setters.
 */
package evvitra.cn.news.javabean;

public class LoadMethodBean {
    
    /**
     * Null until setData runs, so getData can return null and callers must check before reading
     * detail, host or home.
     */
    public DataBean data;
    
    public DataBean getData() {
        return data;
    }
    
    public void setData(DataBean data) {
        this.data = data;
    }
    
    /**
     * The three fields start as null and are stored exactly as given, with no trimming or checks.
     */
    public static class DataBean {
        
        public String detail;
        public String host;
        public String home;
        
        public String getDetail() {
            return detail;
        }
        
        public String getHome() {
            return home;
        }
        
        public String getHost() {
            return host;
        }
        
        public void setDetail(String detail) {
            this.detail = detail;
        }
        
        public void setHome(String home) {
            this.home = home;
        }
        
        public void setHost(String host) {
            this.host = host;
        }
    }
}
