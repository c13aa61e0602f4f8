// Stand-in for the evvitra ad aggregator's BaseData: the data of a shown ad (none is held).
package evvitra.cn.inter.javabean;

public class BaseData {
}
