/** Stand-in for the ONE ad SDK's OnewaySdkError: the stand-in refuses only a request without its app id or code id (not the vendor's code). */
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    INVALID_REQUEST
}
