package com.belderex.util.logging;

/**
 * Socket based log handler.
 */
public interface SocketHandler
{
}
