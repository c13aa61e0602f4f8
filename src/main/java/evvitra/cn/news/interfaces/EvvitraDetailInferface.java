package evvitra.cn.news.interfaces;

/**
 * A single boolean is the whole message, and no ad data passes through here.
 */
public interface EvvitraDetailInferface {
    
    /**
     * @param showDetailAD if true, show ad;
     *                     if false, don't need
     */
    void evvitraInDetail(boolean showDetailAD);
}
