/*
 * Immutable wrapper that holds one register token string as given.
 */
package app.model.profile;

public final class RegisterToken {
    private final String registerToken;

    public final String getRegisterToken() {
        return this.registerToken;
    }

    public RegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }
}
