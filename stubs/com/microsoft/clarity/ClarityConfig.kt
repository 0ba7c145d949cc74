// Stand-in for com.microsoft.clarity.ClarityConfig (Microsoft Clarity SDK), which is not served.
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

class ClarityConfig(val projectId: String, logLevel: LogLevel = LogLevel.None)
