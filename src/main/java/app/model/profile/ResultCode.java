/*
 * Immutable wrapper that holds one int result code.
 */
package app.model.profile;

public final class ResultCode {
    private final int result;

    public final int getResult() {
        return this.result;
    }

    public ResultCode(int result) {
        this.result = result;
    }
}
