/*
 * Holds one user's token, password, name and email, set only through the constructor and read back
 * through getters; UserSessionManager builds it from stored preferences.
 */
package taldato.mahindra.com.fastenerlibrary;

public class UserModel {
    private String userToken;
    private String password;
    private String name;
    private String email;

    public String getUserToken() {
        return userToken;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }


    public UserModel(String userToken, String password, String name, String email) {
        this.userToken = userToken;
        this.password = password;
        this.name = name;
        this.email = email;
    }
}
