/** Stand-in for the ONE ad SDK's OnewayAdCloseType: the stand-in's ads always play to the end (not the vendor's code). */
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED
}
