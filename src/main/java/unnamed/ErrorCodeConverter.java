package unnamed;

import com.google.ads.AdRequest;

/**
 * Maps the legacy AdRequest.ErrorCode to the int codes of the current ads API.
 */
public final class ErrorCodeConverter {
    private ErrorCodeConverter() {
    }

    /** INVALID_REQUEST 1, NETWORK_ERROR 2, NO_FILL 3; anything else is internal error 0. */
    public static int convert(AdRequest.ErrorCode errorCode) {
        // A null errorCode throws NullPointerException; INTERNAL_ERROR and any other constant give
        // 0.
        return switch (errorCode) {
            case INVALID_REQUEST -> 1;
            case NETWORK_ERROR -> 2;
            case NO_FILL -> 3;
            default -> 0;
        };
    }
}
