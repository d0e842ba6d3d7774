// Stand-in for AppIntro (com.github.appintro): AppIntro2 is the same pager of slides as AppIntroBase.
package com.github.appintro

abstract class AppIntro2 : AppIntroBase()
