/*
 * Plain mutable carrier of an update notice: a status code, the package's install URL and a
 * description, set either at construction or one field at a time. It holds no logic, so whoever
 * reads status gives it its meaning.
 */
package common.me.zjy.base.updata;

/**
 * An update notice: status 4001/4005 offer the update, 4006 requires it, 4002 reports it
 * cancelled.
 */
public class UpdateBean {
    private int status;
    private String installUrl;
    private String des;

    public UpdateBean() {
    }

    public UpdateBean(int status, String installUrl, String des) {
        this.status = status;
        this.installUrl = installUrl;
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
