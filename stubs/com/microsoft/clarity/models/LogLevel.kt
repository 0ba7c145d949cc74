// Stand-in for com.microsoft.clarity.models.LogLevel (Microsoft Clarity SDK), which is not served.
package com.microsoft.clarity.models

enum class LogLevel { Verbose, None }
