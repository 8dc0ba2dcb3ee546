package app.dialog

import app.money.TaskManagerImpl

/** After a task is completed the task dialogs ask the server again for the first-task (novice) status. */
fun TaskManagerImpl.refreshTaskStats() = rewardManager.fetchFirstTaskStatus()
