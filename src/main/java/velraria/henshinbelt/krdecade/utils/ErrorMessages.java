/*
 * Turns an HTTP status code into a short message, with fixed text for 401, 404, 422 and 500.
 */
package velraria.henshinbelt.krdecade.utils;

public class ErrorMessages {

    public static String errorMessage(int errorCode) {

        String errorMessage;
        switch (errorCode) {

            case 401:
                errorMessage = "Unauthorized";
                break;

            case 404:
                errorMessage = "Not Found";
                break;

            case 422:
                errorMessage = "Data Validation Failed";
                break;

            case 500:
                errorMessage = "Server Broken";
                break;

            // Any other code falls back to showing its number, so 403 gives "Error Code : 403".
            default:
                errorMessage = "Error Code : " + errorCode;
        }

        return errorMessage;
    }
}
