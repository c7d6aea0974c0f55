/*
 * Fixes QueueBase's element type to Task2 and adds nothing else.
 */
package app.dispatch

import queues.QueueBase

class TaskQueue : QueueBase<Task2>()
