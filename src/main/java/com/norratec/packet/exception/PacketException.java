/*
 * Protocol-level exception that only forwards a message, with or without a causing exception, to
 * the CustomException constructors.
 */
package com.norratec.packet.exception;

import com.norratec.exception.CustomException;

/**
 * 
 * <p/>
 * Title: PacketException
 * </p>
 * <p/>
 * Description: 协议异常
 * </p>
 */
public class PacketException extends CustomException {

    private static final long serialVersionUID = 3451324253745739280L;

    public PacketException(String msg, Exception e) {
        super(msg, e);
    }

    public PacketException(String msg) {
        super(msg);
    }
}
