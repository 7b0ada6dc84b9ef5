/*
 * Joins each message with spaces into one shared static list.
 */
package wj.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native side, which is the host: it keeps every message the game would
 * receive, in order, and prints it.
 */
public class WJUtils
{
    /** Each message as "code flag text". */
    public static final List<String> messages = new ArrayList<>();

    public static void sendMessageToCpp(int code, int flag, String text)
    {
        String message = code + " " + flag + " " + text;
        messages.add(message);
        System.out.println("sendMessageToCpp " + message);
    }
}
