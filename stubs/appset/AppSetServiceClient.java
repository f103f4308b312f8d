package appset;

/* Stand-in for the play-services-appset service client (not served here); only RequestHelper's library role names it. */
public abstract class AppSetServiceClient extends client.AppSetClient {
}
