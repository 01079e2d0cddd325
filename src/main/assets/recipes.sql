CREATE TABLE recipe (dishId TEXT, catId TEXT, dishTitle TEXT, dishDesc TEXT, dishImg TEXT, is_favourite INTEGER DEFAULT 0);
INSERT INTO recipe VALUES ('1', '1', 'चिकन करी', 'चिकन, प्याज, टमाटर, मसाले। विधि: प्याज-टमाटर भूनें, चिकन डालकर 25 मिनट पकाएं।', 'bg_chicken', 0);
INSERT INTO recipe VALUES ('2', '1', 'चिकन टिक्का', 'चिकन, दही, मसाले। विधि: दही-मसाले में रखकर 20 मिनट सेकें।', 'bg_chicken', 0);
INSERT INTO recipe VALUES ('3', '2', 'मटन करी', 'मटन, प्याज, दही, मसाले। विधि: भूनकर कुकर में 5 सीटी तक पकाएं।', 'bg_mutton', 0);
INSERT INTO recipe VALUES ('4', '2', 'मटन कीमा', 'कीमा, मटर, प्याज, मसाले। विधि: कीमा भूनें, मटर डालकर 15 मिनट पकाएं।', 'bg_mutton', 0);
INSERT INTO recipe VALUES ('5', '3', 'फिश फ्राई', 'मछली, बेसन, मसाले। विधि: मसाला लगाकर सुनहरा तलें।', 'bg_fish', 0);
INSERT INTO recipe VALUES ('6', '3', 'फिश करी', 'मछली, प्याज, टमाटर, मसाले। विधि: मछली तलें, मसाले में 10 मिनट पकाएं।', 'bg_fish', 0);
INSERT INTO recipe VALUES ('7', '4', 'अंडा करी', 'उबले अंडे, प्याज, टमाटर, मसाले। विधि: मसाला भूनें, अंडे डालकर 5 मिनट पकाएं।', 'bg_egg', 0);
INSERT INTO recipe VALUES ('8', '4', 'अंडा भुर्जी', 'अंडे, प्याज, हरी मिर्च। विधि: प्याज भूनें, अंडे फोड़कर चलाते हुए पकाएं।', 'bg_egg', 0);
