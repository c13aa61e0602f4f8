// Stand-in for the evvitra ad aggregator's EvvitraMultiManager: a manager that walks a slot's ad networks one by one.
package evvitra.cn.inter;

public abstract class EvvitraMultiManager {
    public abstract void getAdData();

    public abstract boolean isLastRequest();
}
