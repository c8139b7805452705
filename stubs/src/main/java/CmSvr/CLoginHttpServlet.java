package CmSvr;

/**
 * Stand-in for the server's login servlet CmSvr.CLoginHttpServlet, which QualeRo/
 * CEjbAcLoginClient reaches at the login servlet URL. It works as CBaseHttpServlet does.
 */
public class CLoginHttpServlet extends CBaseHttpServlet
{
}
