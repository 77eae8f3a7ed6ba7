/*
 * Holds the header fields that ProtocolBuilder fills in for each packet it writes.
 */
package hs.hst.education.net;

public class CommandHeader
{
    public String command;

    public String from;

    public String userId;

    public int contentLength;
}
