// Stand-in for the Luban image compressor's filter (top.zibin.luban): false leaves the file uncompressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
