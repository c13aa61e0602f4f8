// Stand-in for Luban's filter (top.zibin.luban.CompressionPredicate): true when a path is to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
