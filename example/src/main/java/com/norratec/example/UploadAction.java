/*
 * File-upload counterpart of PageAction: getCtrlHelper resolves an sid to an IFilesHandler through
 * HandlerFactory's getFilesCtrlHelper instead of getCtrlHelper.
 */
package com.norratec.example;

import com.norratec.exception.CustomException;
import com.norratec.web.controller.AbstractFilesController;
import com.norratec.web.handler.IFilesHandler;
import com.norratec.web.handler.impl.HandlerFactory;

public class UploadAction extends AbstractFilesController {
	private static final long serialVersionUID = 1L;

	protected IFilesHandler getCtrlHelper(String sid) throws CustomException {
		return HandlerFactory.getInstance().getFilesCtrlHelper(sid);
	}
}
