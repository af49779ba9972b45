// Stands in for Luban's top.zibin.luban.CompressionPredicate (top.zibin:Luban, not served).
package top.zibin.luban;

/**
 * Chooses which images are compressed; the others are handed back as they are.
 */
public interface CompressionPredicate {

    /** true: compress the image at this path. */
    boolean apply(String path);
}
