// Stand-in for the platform API type com.renlavex.api.user.User.
package com.renlavex.api.user;

public interface User {
}
