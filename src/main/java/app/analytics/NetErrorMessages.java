/*
 * Maps numeric SDK result codes to fixed message strings. LoginCallback appends the returned text
 * to its failure message.
 */
package app.analytics;

public final class NetErrorMessages {

    public static final NetErrorMessages INSTANCE = new NetErrorMessages();

    /**
     * Only the eleven listed codes have a message. Any other code, including zero or a negative
     * value, returns null, so callers must handle null. Codes 415 and 10435 share the same text.
     */
    public final String getErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 302: {
                errorMessage = "用户名或密码错误";
                break;
            }
            case 408: {
                errorMessage = "客户端请求超时";
                break;
            }
            case 414: {
                errorMessage = "参数错误";
                break;
            }
            case 415: {
                errorMessage = "客户端网络问题";
                break;
            }
            case 500: {
                errorMessage = "服务器内部错误";
                break;
            }
            case 503: {
                errorMessage = "服务器繁忙";
                break;
            }
            case 514: {
                errorMessage = "服务不可用";
                break;
            }
            case 802: {
                errorMessage = "没有权限";
                break;
            }
            case 1000: {
                errorMessage = "本地操作异常";
                break;
            }
            case 10435: {
                errorMessage = "客户端网络问题";
                break;
            }
            case 13001: {
                errorMessage = "IM主连接状态异常";
                break;
            }
            // For example, 404 falls here and yields null; LoginCallback then appends an empty
            // string.
            default: {
                errorMessage = null;
                break;
            }
        }
        return errorMessage;
    }
}
