/*
 * Wraps the result map so callers read it through getters. Beyond copying three entries and
 * formatting them in toString, it holds no logic.
 */
package pay;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns, read into its three entries: resultStatus
 * ("9000" means paid), result and memo.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String message;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and so does any missing key.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        // The memo entry is stored as message.
        message = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + message + "};result={" + result + "}";
    }
}
