package unnamed;

/** The answer to an SMS code request: its ReturnCode and ErrorMsg. */
public final class SmsResponse extends SdkResponse {
}
