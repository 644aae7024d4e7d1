/*
 * Receives progress and completion through the b.c callback. Progress is ignored, and completion
 * is passed to the owning service, whose outputPath must already name the written file.
 */
package app.task;

import android.content.Intent;
import android.net.Uri;

import com.mp3.cutter.ringtone.maker.trimmer.service.BackgroundTasksService;

import j.a.a.b;

import java.io.File;

public class ScanCompletionCallback implements b.c {
	public final BackgroundTasksService service;

	public ScanCompletionCallback(BackgroundTasksService service) {
		this.service = service;
	}

	@Override
	public void a(double progress) {
	}

	// Asks the media scanner to index the output file, then broadcasts that processing is done.
	@Override
	public void b() {
		BackgroundTasksService tasksService = this.service;
		// Uri.fromFile turns outputPath into a file URI for the scanner request.
		tasksService.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(tasksService.outputPath))));
		Intent intent = new Intent();
		intent.setAction("com.mamlambo.intent.action.MESSAGE_PROCESSED");
		intent.addCategory("android.intent.category.DEFAULT");
		this.service.sendBroadcast(intent);
		tasksService = this.service;
		// The notification is shown only after both broadcasts have been sent.
		tasksService.showNotification();
	}
}
