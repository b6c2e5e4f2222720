// Stand-in for the platform API type com.renlavex.api.util.ServerException.
package com.renlavex.api.util;

public class ServerException extends Exception {
}
