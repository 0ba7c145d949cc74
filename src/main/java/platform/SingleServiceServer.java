/*
 * A WPServer that serves exactly one service. K returns the service given to the constructor for
 * every client, N supplies no client, R always returns true, and y does nothing.
 */
package platform;

import com.amazon.whisperlink.services.WPServer;

public class SingleServiceServer extends WPServer {
  private com.amazon.whisperlink.service.g_2 service;
  public SingleServiceServer(WPServer.c_2 ctx, com.amazon.whisperlink.service.g_2 service) {
    super(ctx);
    this.service = service;
  }

  @Override
  protected boolean R() {
    return true;
  }

  @Override
  protected com.amazon.whisperlink.util.a_2 N() {
    return null;
  }

  @Override
  protected com.amazon.whisperlink.service.g_2 K(com.amazon.whisperlink.util.a_2 client) {
    return service;
  }

  @Override
  protected void y(com.amazon.whisperlink.util.a_2 client) {
  }
}
